package app.support

import com.airbnb.lottie.LottieAnimationView

/** The name under which the loading animation is tinted: LauncherUtils' Lottie tint. */
object LottieColors {
    /** Draws the whole animation in the theme's primary colour. */
    @JvmStatic
    fun applyPrimaryColor(view: LottieAnimationView) = LauncherUtils.applyPrimaryColor(view)
}
