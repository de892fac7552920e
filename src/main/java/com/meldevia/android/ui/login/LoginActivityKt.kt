/*
 * Looks up the Firebase dynamic link carried by an Intent and hands the asynchronous result to a
 * listener supplied by the caller.
 */
package com.meldevia.android.ui.login

import android.content.Intent

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * 读取Intent中的动态链接，结果交给handler处理
 */
fun cacheDynamicLinkInfo(
    intent: Intent,
    handler: OnCompleteListener<PendingDynamicLinkData>
) {
    // Returns at once, and the handler runs later on completion whether the lookup succeeded or
    // failed, so the handler must check the task result.
    FirebaseDynamicLinks
        .getInstance()
        .getDynamicLink(intent)
        .addOnCompleteListener(handler)
}
