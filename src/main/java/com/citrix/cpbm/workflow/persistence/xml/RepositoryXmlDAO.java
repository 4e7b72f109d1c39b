/*
 * Subclasses call read from initialize, passing their root class, a file name and the stream from
 * CustomizationResourceService.
 */
package com.citrix.cpbm.workflow.persistence.xml;

import com.citrix.cpbm.platform.bootstrap.service.CustomizationResourceService;

import java.io.File;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

// Reads an XML file from the repository of the virgo home when it is there, else the customization resource.
abstract class RepositoryXmlDAO {
    public static final String ENV_VAR_VIRGO_HOME = "VIRGO_HOME";

    protected CustomizationResourceService customizationResourceService;

    /**
     * Must be set before a subclass initializes, because initialize takes its stream from this
     * service.
     */
    public void setCustomizationResourceService(CustomizationResourceService customizationResourceService) {
        this.customizationResourceService = customizationResourceService;
    }

    protected <T> T read(Class<T> rootClass, String fileName, InputStream resource) throws Exception {
        Unmarshaller unmarshaller = JAXBContext.newInstance(rootClass).createUnmarshaller();
        String virgoHome = System.getenv(ENV_VAR_VIRGO_HOME);
        // With VIRGO_HOME set to H and fileName workflows.xml, this is
        // H/repository/prop/workflows.xml.
        File file = new File(virgoHome, "repository" + File.separator + "prop" + File.separator + fileName);
        // An unset variable or a missing or non-regular file falls through to the stream, so the
        // repository copy overrides the resource only when it exists.
        if (virgoHome != null && file.isFile()) {
            return rootClass.cast(unmarshaller.unmarshal(file));
        }
        if (resource == null) {
            throw new IllegalStateException("No " + fileName + " in the repository and no customization resource");
        }
        return rootClass.cast(unmarshaller.unmarshal(resource));
    }
}
