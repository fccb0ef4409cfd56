// Stand-in for com.mylhyl:acp (AcpOptions and its Builder), which no registry here serves.
package com.mylhyl.acp;

/**
 * The permissions one request asks for.
 */
public class AcpOptions {

    final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
