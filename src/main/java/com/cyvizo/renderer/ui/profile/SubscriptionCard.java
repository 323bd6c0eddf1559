package com.cyvizo.renderer.ui.profile;

public final class SubscriptionCard extends ProfileItem {
    public final boolean isSubscribed;

    public SubscriptionCard(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionCard)) {
            return false;
        }
        // Equality rests only on isSubscribed, so two cards with the same flag are equal and hash
        // alike.
        return this.isSubscribed == ((SubscriptionCard) obj).isSubscribed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSubscribed);
    }

    @Override
    public final String toString() {
        return "SubscriptionCard(isSubscribed=" + this.isSubscribed + ")";
    }
}
