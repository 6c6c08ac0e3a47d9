package net.brivolia.android.kurir.model;

/**
 * Current weather of one city, as the weather lists show it. Temperature and status are Integers
 * because the adapters print them with toString(); the status is the weather symbol number that
 * picks the weather_status_list_<n> drawable.
 */
public class Weather {

    private int cityId;
    private String cityName;
    private Integer currentTemperature;
    private int windSpeed;
    private int pressure;
    private int humidity;
    private Integer status;

    public Weather() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
