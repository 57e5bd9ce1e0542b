package app.support

/** Where a screen's activity results come from: its [registry]. */
class ResultFlowSource(@JvmField val registry: Any)
