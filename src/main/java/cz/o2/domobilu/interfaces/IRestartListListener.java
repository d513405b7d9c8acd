/*
 * Callback with a single method that asks the implementer to restart its list.
 */
package cz.o2.domobilu.interfaces;

public interface IRestartListListener {
    void restartList();
}
