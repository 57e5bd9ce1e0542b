/*
 * Builds a row's styled title: buildContent lets sink configure a fresh RowHost, copies its lock
 * and enabled flag onto this object, then packs the host's fields and buildTitle's span into a
 * TitleResult, which invoke wraps in a TitleBinding.
 */
package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import dralalio.launcher.R

/** Builds the title span and the [TitleResult] of a [RowHost] that [sink] configures. */
class TitleSpanBuilder(val scope: TitleScope, val sink: Executable) : TitleSpanBase() {
    /**
     * Overwritten by each buildContent call with the host's flag.
     */
    var enabled = true
    override fun isEnabled(): Boolean = enabled
    override fun toString(): String = "Ssm(t=***)"
    companion object {
        /** Appends [drawable] as an icon span followed by a space; tinted with [tintAttr] when given. */
        @JvmStatic
        fun appendIcon(context: Context, builder: SpannableStringBuilder, drawable: Drawable, tintAttr: Int?, large: Boolean) {
            val wrapped = mutateAndWrap(drawable).also {
                if (tintAttr != null) applyTint(it, AttrResolver.resolveAttr(context, tintAttr, null, 6))
            }
            // The icon span covers one space; a second space separates it from the text.
            builder.append(" ", IconSpan(wrapped, if (large) 1.8f else 1.2f, tintAttr == null), 0).append(' ')
        }
    }
    suspend fun buildTitle(context: Context, host: RowHost): SpannableStringBuilder {
        val text = host.title ?: error("Title cannot be null")
        val builder = SpannableStringBuilder()
        // This fixed drawable, tinted with primaryColor, always comes before any host icon.
        if (host.hasIcon) appendIcon(context, builder, context.getDrawable(R.drawable.ic_ip_act_niagara_pro)!!, R.attr.primaryColor, false)
        val icon = host.icon
        if (icon == null) { builder.append(text); return builder }
        // A provider that returns null adds no icon, leaving only the text.
        icon(context)?.let { appendIcon(context, builder, it, null, host.largeIcon) }
        builder.append(text)
        return builder
    }
    suspend fun buildContent(state: HostContext): TitleResult {
        val host = RowHost(this, state, scope.channelConfigTable)
        sink(host)
        // Read after sink(host) has run, so these hold the values sink set.
        lock = host.lock
        enabled = host.enabled
        return TitleResult(buildTitle(state, host), host.subtitle, host.leftAction, host.rightAction, host.onTap, host.caption, host.hint, host.dimmed, host.bold, host.footer, host.icon, host.compact, host.visible, host.elevated, host.priority, host.onLongTap, host.hasIcon, host.checked, host.focused, host.pressed)
    }
    /**
     * A state that is not a HostContext throws ClassCastException here.
     */
    override suspend fun invoke(state: ActivityState): TitleBinding =
        TitleBinding(state, this, scope, buildContent(state as HostContext))
}
