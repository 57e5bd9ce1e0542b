/*
 * Names the three ways a list section can be formed.
 */
package app.support;

public enum SectionMode {
    WITH_LETTER,
    DISTINCT,
    SPECIALS_SECTION
}
