/*
 * Holds a package name and renders it as PackageModel{packageName='...'}.
 */
package app.core;

public class PackageModel {

    public String packageName;

    @Override
    public String toString() {
        return "PackageModel{" +
                "packageName='" + packageName + '\'' +


                '}';
    }
}
