package app.support

/** A row's built content, with the state, the builder and the scope it was built from. */
class TitleBinding(val state: ActivityState, val builder: TitleSpanBuilder, val scope: TitleScope, val result: TitleResult)
