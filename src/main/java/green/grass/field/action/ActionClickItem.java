/*
 * Deferred click action; BaseActivity.actionItemClicked runs it by calling runClick.
 */
package green.grass.field.action;

public interface ActionClickItem {

    void runClick();
}
