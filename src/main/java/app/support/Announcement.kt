package app.support

/** The announcements the launcher can show. */
enum class Announcement {
    NEW_YEAR_STATISTICS,
    ANYCON_VOTING_NOTICE,
    ANYCON_VOTING_RESULTS,
    WELLBEING_INITIATIVE_V2_MIGRATION,
    CONFIRM_DEFAULT_LAUNCHER_REMINDER,
    DISCOVERY_CHANNEL_SURVEY,
    TERMS_MIGRATION,
}
