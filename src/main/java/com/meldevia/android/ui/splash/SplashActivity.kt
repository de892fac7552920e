/*
 * Shows the launch splash screen, then opens the login route through ARouter and closes this
 * activity. On API 31 and 32 it never installs the splash screen and navigates straight from
 * onCreate. On other levels it installs the splash screen. When the splash is ready to exit, it
 * fades, shrinks and moves the icon for 300 ms, then removes the splash, navigates and finishes.
 */
package com.meldevia.android.ui.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.ui.base.DefaultViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

  val viewModel: DefaultViewModel by viewModels()

  /**
   * On API 31 and 32 the splash screen exit animation is skipped;
   * the activity navigates on and finishes right away.
   */
  private val shouldAvoidSplashScreen = Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (shouldAvoidSplashScreen) {
      toPage()
      finish()
    } else {
      installSplashScreen().setOnExitAnimationListener { sp ->

        try {


          val icon = sp.iconView

          // The five keyframes are spread evenly over 300 ms, 75 ms per step. The icon reaches 0
          // at 225 ms and stays at 0 for the last step.
          val alpha = ObjectAnimator.ofFloat(
            icon,
            View.ALPHA,
            1f, 0.5f, 0.2f, 0f, 0f
          )
          alpha.duration = 300L
          alpha.interpolator = AccelerateInterpolator()

          val scaleX = ObjectAnimator.ofFloat(
            icon,
            View.SCALE_X,
            1f, 0.4f, 0f
          )
          scaleX.duration = 300L
          scaleX.interpolator = AccelerateInterpolator()


          val scaleY = ObjectAnimator.ofFloat(
            icon,
            View.SCALE_Y,
            1f, 0.4f, 0f
          )
          scaleY.duration = 300L
          scaleY.interpolator = AccelerateInterpolator()

          // The end value is twice the start, so an icon whose Y is 800 px ends at 1600 px. An
          // icon at Y 0 does not move.
          val y = ObjectAnimator.ofFloat(
            icon,
            View.Y,
            sp.iconView.y, sp.iconView.y * 2
          )

          y.interpolator = AccelerateInterpolator()
          y.duration = 300L

          val animatorSet = AnimatorSet()
          animatorSet.playTogether(alpha, scaleX, scaleY, y)

          animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The splash view is removed before navigating, so it does not stay over the next
            // screen.
            override fun onAnimationEnd(animation: Animator) {
              sp.remove()
              toPage()
              finish()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
          })

          animatorSet.start()
        } catch (e: Exception) {
          toPage()
          finish()
        }
      }
    }




  }

  /**
   * Both branches of onCreate call this before finish().
   */
  fun toPage() {
    ARouter.getInstance().build("/atp/login").navigation()
  }
}
