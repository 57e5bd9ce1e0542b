package app.support

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import dralalio.launcher.R

object LottieColors {
    /** Draws the whole animation in the theme's primary colour. */
    @JvmStatic
    fun applyPrimaryColor(view: LottieAnimationView) {
        val color = AttrResolver.resolveAttr(view.context, R.attr.primaryColor, null, 0)
        view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER,
            LottieValueCallback(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)))
    }
}
