package app.support

/** An item whose icon is loaded from what it names: its [RenderTarget] drawable. */
abstract class IconTargetBase : IconTarget, RenderTarget
