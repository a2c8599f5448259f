package ly.img.android;

/**
 * Stand-in for the host editor's Feature: the parts of the editor that a settings list is set up
 * with.
 */
public enum Feature {
    ALLOW_CUSTOM_ASSET,
    FOCUS,
    TEXT,
    TEXT_DESIGN,
    STICKER,
    FRAME,
    OVERLAY
}
