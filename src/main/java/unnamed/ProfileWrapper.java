/*
 * Wraps a boundary profile interface as a WebProfile, keeping it in one public final field.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class ProfileWrapper implements WebProfile {

    public final ProfileBoundaryInterface profile;

    public ProfileWrapper(ProfileBoundaryInterface profile) {
        this.profile = profile;
    }

}
