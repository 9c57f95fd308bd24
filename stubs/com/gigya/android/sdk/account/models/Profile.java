// Stand-in for the Gigya SDK (not served): the account profile fields the app reads.
package com.gigya.android.sdk.account.models;

import java.util.List;

public class Profile {
    private String firstName;
    private String lastName;
    private String email;
    private Integer birthDay;
    private Integer birthMonth;
    private Integer birthYear;
    private String gender;
    private String zip;
    private String country;
    private List<Phone> phones;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Integer getBirthDay() {
        return birthDay;
    }

    public Integer getBirthMonth() {
        return birthMonth;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public String getGender() {
        return gender;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public static class Phone {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
