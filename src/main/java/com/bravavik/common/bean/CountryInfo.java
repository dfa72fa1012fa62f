/*
 * Plain holder for one country entry with a display name, a compact name, a code and a sort-letter
 * string, set and read only through getters and setters.
 */
package com.bravavik.common.bean;

public class CountryInfo extends BaseBean {
    private String mSortLetters;
    private String displayCountry;
    private String compactCountry;
    private String countryCode;

    public String getCompactCountry() {
        return compactCountry;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayCountry() {
        return displayCountry;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setCompactCountry(String compactCountry) {
        this.compactCountry = compactCountry;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayCountry(String displayCountry) {
        this.displayCountry = displayCountry;
    }

    public void setSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }
}
