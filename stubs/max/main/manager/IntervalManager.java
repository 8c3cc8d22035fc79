// Small stand-in replacement of the app's unavailable UI framework (max.main): the code only declares this type.
package max.main.manager;

public class IntervalManager {
}
