/*
 * Adds a Context extension that builds a new Coil ImageLoader on every access, with an
 * animated-image decoder chosen by API level plus an SVG decoder.
 */
@file:JvmName("AppUtilsKt")

package com.meldevia.android.util

import android.content.Context
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder

const val TAG = "AppUtils"

val Context.myImageLoader: ImageLoader
    get() {
        return ImageLoader.Builder(this)
            .components {
                add(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ImageDecoderDecoder.Factory()
                    } else {
                        GifDecoder.Factory()
                    }
                )
                add(SvgDecoder.Factory())
            }
            .build()
    }
