package com.quamedex.yidan.drawing;

import mqmh.xin.sjiawe.R;

// Resource id constants.
public final class ResIds {
    public static final int emptyView = R.id.emptyView;
    public static final int ivEmpty = R.id.ivEmpty;
    public static final int recyclerPickerVideo = R.id.recyclerPickerVideo;
    /**
     * Each letter has a base id plus variants suffixed 0 and 1, with uppercase letters first and
     * lowercase after.
     */
    public final static int resA = 2131231065;
    public final static int resA0 = 2131231401;
    public final static int resA1 = 2131231539;
    public final static int resB = 2131231073;
    public final static int resB0 = 2131231404;
    public final static int resB1 = 2131231540;
    public final static int resC = 2131231079;
    public final static int resC0 = 2131231405;
    public final static int resC1 = 2131231541;
    public final static int resD = 2131231082;
    public final static int resD0 = 2131231436;
    public final static int resD1 = 2131231562;
    public final static int resE = 2131231085;
    public final static int resE0 = 2131231437;
    public final static int resE1 = 2131231584;
    public final static int resF = 2131231112;
    public final static int resF0 = 2131231438;
    public final static int resF1 = 2131231604;
    public final static int resG = 2131231115;
    public final static int resG0 = 2131231439;
    public final static int resG1 = 2131231609;
    public final static int resH = 2131231116;
    public final static int resH0 = 2131231440;
    public final static int resH1 = 2131231641;
    public final static int resI = 2131231117;
    public final static int resI0 = 2131231441;
    public final static int resI1 = 2131231661;
    public final static int resJ = 2131231118;
    public final static int resJ0 = 2131231442;
    public final static int resJ1 = 2131231668;
    public final static int resK = 2131231150;
    public final static int resK0 = 2131231443;
    public final static int resK1 = 2131231705;
    public final static int resL = 2131231155;
    public final static int resL0 = 2131231444;
    public final static int resL1 = 2131231706;
    public final static int resM = 2131231166;
    public final static int resM0 = 2131231445;
    public final static int resM1 = 2131231720;
    public final static int resN = 2131231167;
    public final static int resN0 = 2131231446;
    public final static int resN1 = 2131231727;
    public final static int resO = 2131231189;
    public final static int resO0 = 2131231469;
    public final static int resO1 = 2131231734;
    public final static int resP = 2131231191;
    public final static int resP0 = 2131231470;
    public final static int resP1 = 2131231735;
    public final static int resQ = 2131231193;
    public final static int resQ0 = 2131231474;
    public final static int resQ1 = 2131231737;
    public final static int resR = 2131231194;
    public final static int resR0 = 2131231475;
    public final static int resR1 = 2131231738;
    public final static int resS = 2131231205;
    public final static int resS0 = 2131231480;
    public final static int resS1 = 2131231740;
    public final static int resT = 2131231206;
    public final static int resT0 = 2131231482;
    public final static int resT1 = 2131231741;
    public final static int resU = 2131231208;
    public final static int resU0 = 2131231483;
    public final static int resU1 = 2131231750;
    public final static int resV = 2131231279;
    public final static int resV0 = 2131231484;
    public final static int resV1 = 2131231754;
    public final static int resW = 2131231323;
    public final static int resW0 = 2131231485;
    /**
     * resW1 is the largest id here. It leaves 2147483647 − 2131231762 = 16251885 before an int
     * overflows, so any offset added to these ids must stay below that.
     */
    public final static int resW1 = 2131231762;
    /**
     * X, Y and Z have no 1 variant in the uppercase set, unlike every other letter, so code that
     * picks a 1 id by letter must handle these three.
     */
    public final static int resX = 2131231338;
    public final static int resX0 = 2131231486;
    public final static int resY = 2131231339;
    public final static int resY0 = 2131231487;
    public final static int resZ = 2131231352;
    public final static int resZ0 = 2131231488;
    /**
     * All 26 lowercase letters have a base, 0 and 1 id. Each lowercase series lies just below its
     * uppercase counterpart: the bases run 2131230818 to 2131231064, under resA. The 0 series tops
     * out at 2131231400, under resA0, and the 1 series starts at 2131231489, right after resZ0.
     */
    public final static int resLowerA = 2131230818;
    public final static int resLowerA0 = 2131231360;
    public final static int resLowerA1 = 2131231489;
    public final static int resLowerB = 2131230819;
    public final static int resLowerB0 = 2131231362;
    public final static int resLowerB1 = 2131231490;
    public final static int resLowerC = 2131230833;
    public final static int resLowerC0 = 2131231363;
    public final static int resLowerC1 = 2131231491;
    public final static int resLowerD = 2131230871;
    public final static int resLowerD0 = 2131231364;
    public final static int resLowerD1 = 2131231492;
    public final static int resLowerE = 2131230904;
    public final static int resLowerE0 = 2131231366;
    public final static int resLowerE1 = 2131231494;
    public final static int resLowerF = 2131230905;
    public final static int resLowerF0 = 2131231367;
    public final static int resLowerF1 = 2131231495;
    public final static int resLowerG = 2131230906;
    public final static int resLowerG0 = 2131231370;
    public final static int resLowerG1 = 2131231496;
    public final static int resLowerH = 2131230908;
    public final static int resLowerH0 = 2131231371;
    public final static int resLowerH1 = 2131231497;
    public final static int resLowerI = 2131230910;
    public final static int resLowerI0 = 2131231372;
    public final static int resLowerI1 = 2131231498;
    public final static int resLowerJ = 2131230911;
    public final static int resLowerJ0 = 2131231373;
    public final static int resLowerJ1 = 2131231499;
    public final static int resLowerK = 2131230912;
    public final static int resLowerK0 = 2131231374;
    public final static int resLowerK1 = 2131231500;
    public final static int resLowerL = 2131230918;
    public final static int resLowerL0 = 2131231375;
    public final static int resLowerL1 = 2131231501;
    public final static int resLowerM = 2131230919;
    public final static int resLowerM0 = 2131231376;
    public final static int resLowerM1 = 2131231502;
    public final static int resLowerN = 2131230932;
    public final static int resLowerN0 = 2131231377;
    public final static int resLowerN1 = 2131231503;
    public final static int resLowerO = 2131230933;
    public final static int resLowerO0 = 2131231378;
    public final static int resLowerO1 = 2131231504;
    public final static int resLowerP = 2131230945;
    public final static int resLowerP0 = 2131231384;
    public final static int resLowerP1 = 2131231505;
    public final static int resLowerQ = 2131231024;
    public final static int resLowerQ0 = 2131231387;
    public final static int resLowerQ1 = 2131231506;
    public final static int resLowerR = 2131231025;
    public final static int resLowerR0 = 2131231389;
    public final static int resLowerR1 = 2131231516;
    public final static int resLowerS = 2131231035;
    public final static int resLowerS0 = 2131231390;
    public final static int resLowerS1 = 2131231517;
    public final static int resLowerT = 2131231037;
    public final static int resLowerT0 = 2131231391;
    public final static int resLowerT1 = 2131231518;
    public final static int resLowerU = 2131231039;
    public final static int resLowerU0 = 2131231393;
    public final static int resLowerU1 = 2131231519;
    public final static int resLowerV = 2131231057;
    public final static int resLowerV0 = 2131231395;
    public final static int resLowerV1 = 2131231520;
    public final static int resLowerW = 2131231058;
    public final static int resLowerW0 = 2131231396;
    public final static int resLowerW1 = 2131231521;
    public final static int resLowerX = 2131231059;
    public final static int resLowerX0 = 2131231397;
    public final static int resLowerX1 = 2131231535;
    public final static int resLowerY = 2131231063;
    public final static int resLowerY0 = 2131231398;
    public final static int resLowerY1 = 2131231537;
    public final static int resLowerZ = 2131231064;
    public final static int resLowerZ0 = 2131231400;
    public final static int resLowerZ1 = 2131231538;
    public static final int topBar = R.id.topBar;
}
