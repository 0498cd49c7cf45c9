/*
 * Single no-argument callback; the FAQ scroll actions implement it.
 */
package app.faq.ui;

public interface FaqAction {
    void run();
}
