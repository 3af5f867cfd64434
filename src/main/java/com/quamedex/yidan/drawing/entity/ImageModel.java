/*
 * Supplies hard-coded lists of remote image URL strings, building a new mutable ArrayList on every
 * call. getDatas returns 72 entries in the order they are added, and getDatas1 returns a one-entry
 * list. Neither method touches shared state. Callers can invoke them in any order, and a caller
 * that edits a returned list never changes what a later call returns.
 */
package com.quamedex.yidan.drawing.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields and no instance methods, only the two static factories below.
 * Creating an instance through the implicit constructor gives an object with nothing to use.
 */
public class ImageModel {
    /**
     * Allocates a local list, appends each literal one after another and returns that list.
     * Position matches the order of the add calls: get(0) is the first string added, and get(1) is
     * the second.
     */
    public static List<String> getDatas(){
        // A new list is made per call, with no cached copy kept. Two calls therefore return equal
        // but distinct lists, and clearing or sorting one leaves the other untouched.
        List<String> imgUrls = new ArrayList<>();
        // The strings are stored exactly as written, with no parsing, validation or reachability
        // check. A malformed or dead URL here only shows up where a consumer later tries to use
        // it.
        imgUrls.add("https://img0.baidu.com/it/u=2692959656,2522043147&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=667");
        imgUrls.add("https://img1.baidu.com/it/u=3488118477,2902980746&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1132");
        imgUrls.add("https://img1.baidu.com/it/u=3525001437,1454369286&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=663");
        imgUrls.add("https://img0.baidu.com/it/u=2819887652,3757878939&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=666");
        imgUrls.add("https://img0.baidu.com/it/u=1144389770,887416907&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=648");
        imgUrls.add("https://img2.baidu.com/it/u=1430209888,566803726&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=2541684797,1059781958&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1132");
        imgUrls.add("https://img1.baidu.com/it/u=1521803498,659057537&fm=253&fmt=auto&app=138&f=JPEG?w=486&h=350");
        imgUrls.add("https://img1.baidu.com/it/u=2632364086,4058369385&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=511");
        imgUrls.add("https://img0.baidu.com/it/u=13758481,2805572242&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=760");
        imgUrls.add("https://img1.baidu.com/it/u=3716694407,3010815028&fm=253&fmt=auto&app=138&f=JPEG?w=656&h=500");
        // From here the f query value switches between JPEG and PNG across entries. Code that
        // assumes one image format for everything in this list would not match every entry.
        imgUrls.add("https://img2.baidu.com/it/u=52733413,2838956020&fm=253&fmt=auto&app=120&f=PNG?w=701&h=472");
        imgUrls.add("https://img1.baidu.com/it/u=2258118682,1191699930&fm=253&fmt=auto&app=120&f=PNG?w=715&h=480");
        imgUrls.add("https://img0.baidu.com/it/u=2507013756,4020186564&fm=253&fmt=auto&app=120&f=PNG?w=701&h=467");
        imgUrls.add("https://img0.baidu.com/it/u=2932369094,2950115561&fm=253&fmt=auto&app=120&f=PNG?w=736&h=471");
        imgUrls.add("https://img1.baidu.com/it/u=3476227066,3957535922&fm=253&fmt=auto&app=138&f=JPEG?w=450&h=560");
        imgUrls.add("https://img1.baidu.com/it/u=1741507494,1375366729&fm=253&fmt=auto&app=120&f=JPEG?w=725&h=1023");
        imgUrls.add("https://img1.baidu.com/it/u=366591200,2175868297&fm=253&fmt=auto&app=120&f=PNG?w=724&h=475");
        imgUrls.add("https://img2.baidu.com/it/u=2754912895,914599665&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=800");
        imgUrls.add("https://img1.baidu.com/it/u=2308540590,2182967320&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=863");
        imgUrls.add("https://img2.baidu.com/it/u=2672555046,2707525580&fm=253&fmt=auto&app=120&f=PNG?w=739&h=479");
        imgUrls.add("https://img1.baidu.com/it/u=1564540179,789198136&fm=253&fmt=auto&app=120&f=JPEG?w=612&h=448");
        imgUrls.add("https://img0.baidu.com/it/u=1533341521,1694061366&fm=253&fmt=auto&app=138&f=PNG?w=751&h=475");
        imgUrls.add("https://img2.baidu.com/it/u=4063443520,3578037621&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=800");
        imgUrls.add("https://img1.baidu.com/it/u=2794870582,3878429064&fm=253&fmt=auto&app=120&f=JPEG?w=1022&h=598");
        imgUrls.add("https://img0.baidu.com/it/u=3776799437,3456598512&fm=253&fmt=auto&app=138&f=PNG?w=450&h=611");
        imgUrls.add("https://img2.baidu.com/it/u=641223682,2321705620&fm=253&fmt=auto&app=120&f=PNG?w=752&h=474");
        imgUrls.add("https://img2.baidu.com/it/u=2485929116,1504947495&fm=253&fmt=auto&app=120&f=PNG?w=713&h=479");
        imgUrls.add("https://img0.baidu.com/it/u=1975199181,4033553330&fm=253&fmt=auto&app=138&f=PNG?w=362&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=2475976045,1387337382&fm=253&fmt=auto&app=138&f=PNG?w=400&h=543");
        imgUrls.add("https://img0.baidu.com/it/u=2890533156,1665904858&fm=253&fmt=auto&app=120&f=JPEG?w=400&h=343");
        imgUrls.add("https://img0.baidu.com/it/u=703176587,1532186586&fm=253&fmt=auto&app=138&f=JPEG?w=809&h=500");
        // One of two entries whose f query value is GIF; the other follows three lines below. Both
        // carry the same w and h values.
        imgUrls.add("https://img2.baidu.com/it/u=336808143,3549638934&fm=253&fmt=auto&app=138&f=GIF?w=475&h=640");
        imgUrls.add("https://img1.baidu.com/it/u=3785297584,3240360164&fm=253&fmt=auto&app=138&f=JPEG?w=649&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=982795334,3628300601&fm=253&fmt=auto&app=138&f=JPEG?w=650&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=177403570,3074183793&fm=253&fmt=auto&app=138&f=GIF?w=475&h=640");
        imgUrls.add("https://img2.baidu.com/it/u=4071962627,741546108&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=679");
        imgUrls.add("https://img0.baidu.com/it/u=3363103324,1872835916&fm=253&fmt=auto&app=138&f=JPEG?w=733&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=911215092,3082884010&fm=253&fmt=auto&app=138&f=JPEG?w=640&h=453");
        imgUrls.add("https://img1.baidu.com/it/u=2007937531,2078449641&fm=253&fmt=auto&app=138&f=JPEG?w=281&h=499");
        imgUrls.add("https://img0.baidu.com/it/u=3472054973,4043378045&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=543");
        imgUrls.add("https://img1.baidu.com/it/u=4289067933,371119316&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=453");
        imgUrls.add("https://img1.baidu.com/it/u=853065670,3929307467&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=682");
        imgUrls.add("https://img2.baidu.com/it/u=895533284,44589225&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=2809994917,1940375907&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=600");
        imgUrls.add("https://img2.baidu.com/it/u=1528586798,885527723&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1000");
        imgUrls.add("https://img0.baidu.com/it/u=3233115271,37802961&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=666");
        imgUrls.add("https://img1.baidu.com/it/u=3995976976,394841833&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=688");
        imgUrls.add("https://img0.baidu.com/it/u=1067928224,3813683566&fm=253&fmt=auto&app=120&f=JPEG?w=601&h=612");
        // The only entry whose f query value is JPG rather than JPEG. A consumer that matches the
        // format by exact string would treat it apart from the rest.
        imgUrls.add("https://img0.baidu.com/it/u=2360029800,2969733866&fm=253&fmt=auto&app=138&f=JPG?w=500&h=717");
        imgUrls.add("https://img1.baidu.com/it/u=3002234019,3139302851&fm=253&fmt=auto&app=120&f=PNG?w=745&h=481");
        imgUrls.add("https://img2.baidu.com/it/u=1698211226,2686428648&fm=253&fmt=auto&app=120&f=JPEG?w=725&h=1023");
        imgUrls.add("https://img0.baidu.com/it/u=1814165520,3822990717&fm=253&fmt=auto&app=120&f=JPEG?w=1132&h=800");
        imgUrls.add("https://img0.baidu.com/it/u=4283940228,1418535153&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=214");
        imgUrls.add("https://img0.baidu.com/it/u=2447182000,1021181040&fm=253&fmt=auto&app=138&f=JPEG?w=722&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=625431855,1839196773&fm=253&fmt=auto&app=138&f=JPEG?w=722&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=1729125971,412996018&fm=253&fmt=auto&app=138&f=JPEG?w=717&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=1592397752,3894044808&fm=253&fmt=auto&app=138&f=JPEG?w=707&h=500");
        imgUrls.add("https://img2.baidu.com/it/u=1699549475,670021364&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=720");
        imgUrls.add("https://img2.baidu.com/it/u=2521775853,559078864&fm=253&fmt=auto&app=138&f=JPEG?w=475&h=355");
        imgUrls.add("https://img2.baidu.com/it/u=3271665785,607582673&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=3660534183,2456237033&fm=253&fmt=auto&app=120&f=JPEG?w=889&h=500");
        imgUrls.add("https://img0.baidu.com/it/u=3842777876,4034637601&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=2658425894,3288309502&fm=253&fmt=auto&app=120&f=JPEG?w=480&h=270");
        imgUrls.add("https://img0.baidu.com/it/u=4263730426,1950476931&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=666");
        imgUrls.add("https://img0.baidu.com/it/u=2563398333,3044147085&fm=253&fmt=auto&app=120&f=JPEG?w=640&h=360");
        imgUrls.add("https://img1.baidu.com/it/u=2953439949,1978818863&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500");
        imgUrls.add("https://img1.baidu.com/it/u=3973788688,2669317045&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750");
        imgUrls.add("https://img2.baidu.com/it/u=4077886683,3684395269&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750");
        imgUrls.add("https://img0.baidu.com/it/u=3104840811,1919519239&fm=253&fmt=auto&app=138&f=JPEG?w=333&h=500");
        imgUrls.add("https://img2.baidu.com/it/u=4076552504,1555155192&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1540");
        // Last entry, at index 71. The list size is 72, so get(72) on the result throws
        // IndexOutOfBoundsException.
        imgUrls.add("https://img1.baidu.com/it/u=605286971,1993311938&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=941");
        // Hands the caller ownership of the list. Nothing else holds a reference to it after
        // return.
        return imgUrls;
    }

    /**
     * Builds a list of exactly one element, so size() is 1 and only index 0 is valid. A loop over
     * the result runs once.
     */
    public static List<String> getDatas1(){
        List<String> imgUrls = new ArrayList<>();
        // This URL does not appear among the getDatas entries, so the two methods return lists
        // with no string in common.
        imgUrls.add("https://img1.baidu.com/it/u=3212168529,1758675310&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
        return imgUrls;
    }
}
