/*
 * Two singleton reminder actions; the class is sealed, so a when over them can be exhaustive.
 */
package co.quarevio.spectartv.ui.program_details

sealed class ProgramDetailsEvent {
    object ReminderCreate : ProgramDetailsEvent()
    object ReminderDelete : ProgramDetailsEvent()
}
