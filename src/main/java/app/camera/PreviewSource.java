package app.camera;

/**
 * A source of preview frames that a presentation preview view is created with.
 */
public interface PreviewSource {
}
