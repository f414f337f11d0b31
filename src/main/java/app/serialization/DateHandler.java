package app.serialization;

/** The serialization registry's handler for dates. */
final class DateHandler {
}
