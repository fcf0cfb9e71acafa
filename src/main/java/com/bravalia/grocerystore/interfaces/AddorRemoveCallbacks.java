/*
 * Callbacks for adding or removing a product and refreshing the total price.
 */
package com.bravalia.grocerystore.interfaces;

public interface AddorRemoveCallbacks {
    void onAddProduct();
    void onRemoveProduct();
    void updateTotalPrice();
}
