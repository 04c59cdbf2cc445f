/*
 * Callbacks the add-customer presenter uses to fill the form, switch the save button and move to
 * the customer list.
 */
package com.calrenor.norsatia.view.interaction.customer;

import java.util.List;

/**
 * The add-customer screen as CustomerAddPresenter sees it.
 */
public interface CustomerAddView {

    void setCustomer(String name, String tel);

    void setArea(List areas);

    void setHouseType(List houses);

    void setSaveButtonEnable();

    void setSaveButtonDisable();

    void gotoCustomerList();
}
