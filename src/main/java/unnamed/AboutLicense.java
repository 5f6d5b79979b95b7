package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AboutLicense {
    /**
     * Shared companion instance, created once when the class loads.
     */
    public static final AboutLicenseCompanion Companion = new AboutLicenseCompanion();
    public final String name;
    public final String url;
    public final String content;
    public final String spdxId;

    // seen is a bit mask of the fields present in the serialized form
    public AboutLicense(int seen, String name, String url, String content, String spdxId) {
        // Bit 1 marks name. Without it, the missing-field error is raised before any field is set,
        // so no instance is built with name unset.
        if (1 != (seen & 1)) {
            SerialErrors.throwMissingField(seen, 1, AboutLicenseSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.name = name;
        if ((seen & 2) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
        if ((seen & 4) == 0) {
            this.content = null;
        } else {
            this.content = content;
        }
        if ((seen & 8) == 0) {
            this.spdxId = null;
        } else {
            this.spdxId = spdxId;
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
        if (!Intrinsics.areEqual(this.name, aboutLicense.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, aboutLicense.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, aboutLicense.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spdxId, aboutLicense.spdxId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 and adds each field in declaration order, with a null optional field
        // counting as 0. Name is dereferenced directly because the constructor requires it.
        int hashCode = this.name.hashCode() * 31;
        String url = this.url;
        int withUrl = (hashCode + (url == null ? 0 : url.hashCode())) * 31;
        String content = this.content;
        int withContent = (withUrl + (content == null ? 0 : content.hashCode())) * 31;
        String spdxId = this.spdxId;
        return withContent + (spdxId != null ? spdxId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AboutLicense(name=" + this.name + ", url=" + this.url + ", content=" + this.content + ", spdxId="
                + this.spdxId + ")";
    }
}
