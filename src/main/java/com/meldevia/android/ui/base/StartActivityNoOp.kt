package com.meldevia.android.ui.base

import com.alibaba.android.arouter.facade.Postcard

/**
 * An empty arrival callback used by startActivity when none is given.
 */
val StartActivityNoOp: (Postcard) -> Unit = {}
