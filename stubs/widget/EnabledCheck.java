// Stand-in for a widget's enabled check (renamed).
package widget;

public interface EnabledCheck {

    boolean isEnabled();
}
