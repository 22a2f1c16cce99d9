package app.shape;

public final class ScaledCornerFactory implements CornerTreatmentFactory {
    public final float radius;

    public ScaledCornerFactory(float radius) {
        this.radius = radius;
    }

    @Override
    public final CornerTreatment applyTransform(CornerTreatment shapeModel) {
        // Fixed treatments pass through unchanged. Every other treatment is wrapped so it scales
        // by radius.
        return shapeModel instanceof FixedCornerTreatment ? shapeModel : new ScaledCornerTreatment(this.radius, shapeModel);
    }
}
