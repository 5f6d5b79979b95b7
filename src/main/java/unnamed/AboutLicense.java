package unnamed;

/**
 * Data class for one license entry; name is required and the other three fields may be null.
 */
public final class AboutLicense {
    public static final AboutLicenseCompanion Companion = new AboutLicenseCompanion();
    public final String name;
    public final String url;
    public final String content;
    public final String spdxId;

    // i is a bit mask of the fields present in the serialized form
    public AboutLicense(int i, String str, String str2, String str3, String str4) {
        // Bit 0 marks name as present; without it construction fails instead of leaving a null
        // name.
        if (1 != (i & 1)) {
            SerialErrors.throwMissingField(i, 1, AboutLicenseSerializer.INSTANCE.descriptor());
            // Never reached, because the call above always throws; this line only ends the branch.
            throw null;
        }
        this.name = str;
        if ((i & 2) == 0) {
            this.url = null;
        } else {
            this.url = str2;
        }
        if ((i & 4) == 0) {
            this.content = null;
        } else {
            this.content = str3;
        }
        if ((i & 8) == 0) {
            this.spdxId = null;
        } else {
            this.spdxId = str4;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AboutLicense)) {
            return false;
        }
        AboutLicense aboutLicense = (AboutLicense) other;
        if (!TaskUtils.areEqual(this.name, aboutLicense.name)) {
            return false;
        }
        if (!TaskUtils.areEqual(this.url, aboutLicense.url)) {
            return false;
        }
        if (!TaskUtils.areEqual(this.content, aboutLicense.content)) {
            return false;
        }
        if (!TaskUtils.areEqual(this.spdxId, aboutLicense.spdxId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Accumulates with multiplier 31, and null fields add 0, so equal objects hash alike.
        int hashCode = this.name.hashCode() * 31;
        String str = this.url;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.content;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.spdxId;
        return hashCode3 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AboutLicense(name=" + this.name + ", url=" + this.url + ", content=" + this.content + ", spdxId="
                + this.spdxId + ")";
    }
}
