package app.support

/** Runs the container's components by key; DefaultStepExecutor does it on Koin. */
interface StepExecutor
