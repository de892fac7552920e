/*
 * Guide content held as resource ids: each card has an image, a description and an action that
 * pairs a label id with a click callback.
 */
package com.meldevia.android.ui.common

/**
 * One part of the guide: its heading and its cards (string and drawable resource ids).
 */
class GuidePart(val name: Int, val content: List<Item>) {
    /**
     * A card: a null title leaves the title line out.
     */
    class Item(val title: Int?, val img: Int, val desc: Int, val action: Action)

    class Action(val name: Int, val onClick: () -> Unit)
}
