/*
 * Serializable request type with no fields, so an instance carries no data.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AgreementRequest implements Serializable {

}
