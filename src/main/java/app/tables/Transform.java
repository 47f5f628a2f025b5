package app.tables;

/**
 * A view transform: scale, translation, rotation (2D, or 3D around x, y and z) and the camera
 * distance for 3D rotation (NaN when not set).
 */
public class Transform {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translationX;
    public float translationY;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public boolean rotation3d;
    public float cameraDistance = Float.NaN;

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean has3dRotation() {
        return rotation3d;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getCameraDistance() {
        return cameraDistance;
    }
}
