package app.support

/** Where rows are built: it gives each [RowHost] the channel configuration table. */
class TitleScope(val channelConfigTable: Any?)
