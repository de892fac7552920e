/*
 * Empty marker class with no members, fields or methods.
 */
package com.meldevia.android;

public final class App_ComponentTreeDeps {
}
