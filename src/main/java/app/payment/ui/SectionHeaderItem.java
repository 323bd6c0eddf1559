package app.payment.ui;

public final class SectionHeaderItem extends PlanItem {

    /**
     * All SectionHeaderItem instances are equal and share one constant hash, because the class
     * holds no state.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionHeaderItem)) {
            return false;
        }
        ((SectionHeaderItem) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return -498009711;
    }

    @Override
    public final String toString() {
        return "SectionHeader(title=Choose a plan)";
    }
}
