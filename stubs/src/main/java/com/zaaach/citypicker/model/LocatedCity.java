// Stand-in for CityPicker (com.zaaach.citypicker), which no registry here serves: the city found by
// locating, shown at the top of the picker.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
