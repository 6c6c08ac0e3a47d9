/*
 * Gson-mapped record of one device entry, with each field bound to a snake_case JSON key by
 * @SerializedName and exposed through plain getters and setters.
 */
package net.brivolia.android.kurir.gcm;

import com.google.gson.annotations.SerializedName;

public class GCMServiceResponse {
    @SerializedName("device_id")
    private long deviceId = -1;
    @SerializedName("os_type")
    private String osType = "";
    @SerializedName("registration_id")
    private String registrationId = "";
    /**
     * The active, status and test_device flags are carried as ints, not booleans, so callers must
     * compare against the server's numeric codes.
     */
    @SerializedName("active")
    private int active = -1;
    @SerializedName("status")
    private int status = -1;
    @SerializedName("test_device")
    private int testDevice = -1;
    @SerializedName("companies")
    private String companies = "";

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestDevice() {
        return testDevice;
    }

    public void setTestDevice(int testDevice) {
        this.testDevice = testDevice;
    }

    public String getCompanies() {
        return companies;
    }

    public void setCompanies(String companies) {
        this.companies = companies;
    }
}
