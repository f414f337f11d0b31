/*
 * Immutable value holding an EPG channel's key, display name and optional icon URL. Equality
 * compares all three fields, so two instances built from the same values are equal and hash alike.
 * EpgChannelRow reads it to copy the key and icon and to turn the name into a styled title.
 */
package com.garvevan.hydra.ui.live;

/**
 * EPG channel key with its display name and optional icon.
 */
public final class EpgChannelInfo {
    public final String epgKey;

    public final String displayName;

    public final String iconUrl;

    public EpgChannelInfo(String epgKey, String displayName, String iconUrl) {
        this.epgKey = epgKey;
        this.displayName = displayName;
        this.iconUrl = iconUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EpgChannelInfo)) return false;
        EpgChannelInfo o = (EpgChannelInfo) other;
        if (!java.util.Objects.equals(this.epgKey, o.epgKey)) return false;
        if (!java.util.Objects.equals(this.displayName, o.displayName)) return false;
        if (!java.util.Objects.equals(this.iconUrl, o.iconUrl)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31 in the same order that equals compares
        // them. A null icon contributes 0.
        int result = epgKey.hashCode();
        result = 31 * result + displayName.hashCode();
        String icon = this.iconUrl;
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "EpgChannelInfo(epgKey=" + this.epgKey + ", displayName=" + this.displayName + ", iconUrl=" + this.iconUrl + ")";
    }
}
