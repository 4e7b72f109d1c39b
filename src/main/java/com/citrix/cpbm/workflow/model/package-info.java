/**
 * Makes JAXB bind private fields directly, so these classes need no setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
package com.citrix.cpbm.workflow.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
