/*
 * A data holder with one name; Lombok generates its accessors.
 */
package com.ro.lib.data.crud;

import lombok.Data;

@Data
public class CrudElement {

	private String name;

}
