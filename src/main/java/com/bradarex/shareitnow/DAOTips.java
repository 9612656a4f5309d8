/*
 * Builds a shared table of six tips, each a long body text followed by a short label, keyed 1
 * through 6. The map is static, so every construction puts the same six entries under the same
 * keys again and replaces the earlier values instead of adding more. Nothing is in the map until
 * the first constructor call.
 */
package com.bradarex.shareitnow;

import java.util.HashMap;
import java.util.Map;

public class DAOTips  {

    /**
     * Public, static and mutable, so any code can read or change the shared tips; keys start at 1,
     * not 0.
     */
    public static Map<Integer, Tips> lt = new HashMap<>();
    public DAOTips() {
        lt.put(1, new Tips("There are a great deal of things to stress and stress over ver your development redirection really sh for snatching some remarkable free examining before you skip a plane, train, or vehicle. ", "TIP 1"));
        lt.put(2, new Tips("The least requesting spot to get Phone is in the Store itself. On, dispatch (if you don't have it, download it to no end here) and after that snap Store. Aside, you'll see a once-over of Quick Links. Snap on Free Books. \n", "TIP 2"));
        lt.put(3, new Tips("\nOn a device, and after that tap Featured at the base of the screen. Look down to Quick Links at the base of the page and snap Free Books.\n\n", "TIP 3"));
        lt.put(4, new Tips("\nDiscover the books you need \n\n free books gathering is isolated into a couple of the association's own proposed free books", "TIP 4"));
        lt.put(5, new Tips("Diving into a sub-class (Fiction andwill show a once-over of free computerized books set apart inside that portion, for example Dickens' A Christmas Carol and H.G. Wells' The Time Machine", "TIP 5"));
        lt.put(6, new Tips("To download the app it's easy just go to To \u00c4\u00c4pk -- PP\u00dc\u00dcR\u00c9 and Search for the appe. and then download the \u00c4\u00c4pk and install it \n", "DOWN-LOAD"));


    }


}
