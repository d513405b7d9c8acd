/*
 * Declares one callback that redraws a background, with or without animation.
 */
package cz.o2.active.activities;

public interface BackgroundProvider {
    void updateBackground(boolean animate);
}
