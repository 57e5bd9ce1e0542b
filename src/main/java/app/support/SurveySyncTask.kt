package app.support

/** A job that brings a survey's stored state in line with its status; it declares nothing. */
interface SurveySyncTask
