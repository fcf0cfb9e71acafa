/*
 * Holds a user's name, mobile number and email, exposed through read-only getters.
 */
package com.bravalia.grocerystore.model;

public class User {
    private String name;
    private String mobile;
    private String email;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
