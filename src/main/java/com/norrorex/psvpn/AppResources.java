/*
 * Maps names to fixed integer ids through public static fields in nested holder classes, and has
 * no methods. Every initialized field is a literal that is set when its holder class is first
 * initialized. Within each holder the values rise strictly in the name order a to z, then A to Z,
 * then a0 to z0, then A0 to Z0, then a1, and so on. The value ranges of the holders do not
 * overlap, and they ascend in declaration order from Anim to Style. The only value that appears
 * twice in the file is the Attr id, which is repeated as the single element of the Styleable
 * array.
 */
package com.norrorex.psvpn;

/**
 * Resource ids of the app, grouped by resource type.
 */
public final class AppResources {
    /**
     * Animation ids. The two values are 2130771980 and 2130772003, which differ by 23, so one id
     * here cannot be found by adding 1 to the other.
     */
    public static final class Anim {
        /**
         * Like every int field in this file, a is public static and not final, so it is not a
         * compile-time constant. It cannot label a switch case, each read fetches the field at run
         * time instead of an inlined literal, and an assignment from any class changes the value
         * for every later reader.
         */
        public static int a = 2130771980;
        public static int b = 2130772003;
    }

    /**
     * Attribute ids. The single entry is repeated by value as the only element of Styleable.a.
     */
    public static final class Attr {
        /**
         * Neither this field nor Styleable.a refers to the other, so if 2130904184 changes here,
         * the array literal has to be edited to match by hand.
         */
        public static int a = 2130904184;
    }

    /**
     * Colour ids, the largest holder, from 2131034112 at a to 2131034803 at C5. Names are declared
     * grouped by letter, but the values rise block by block: a to z, A to Z, a0 to z0, A0 to Z0,
     * and so on up to the 5 suffix, where the capital block stops at C5. To place a new name,
     * compare values rather than spelling, because A sorts before a alphabetically yet holds the
     * larger id.
     */
    public static final class Color {
        /**
         * A opens the capital block at 2131034158, one above z at 2131034157. A through Z are 26
         * consecutive values that end at 2131034183.
         */
        public static int A = 2131034158;
        public static int A0 = 2131034214;
        public static int A1 = 2131034268;
        public static int A2 = 2131034435;
        public static int A3 = 2131034496;
        public static int A4 = 2131034680;
        public static int A5 = 2131034801;
        public static int B = 2131034159;
        public static int B0 = 2131034215;
        public static int B1 = 2131034269;
        public static int B2 = 2131034436;
        public static int B3 = 2131034497;
        public static int B4 = 2131034681;
        public static int B5 = 2131034802;
        public static int C = 2131034160;
        public static int C0 = 2131034216;
        public static int C1 = 2131034270;
        public static int C2 = 2131034437;
        public static int C3 = 2131034498;
        /**
         * C4 skips from 2131034681 at B4 to 2131034703, so the capital-4 block has gaps. No field
         * in this holder holds the numbers in between.
         */
        public static int C4 = 2131034703;
        public static int C5 = 2131034803;
        public static int D = 2131034161;
        public static int D0 = 2131034217;
        public static int D1 = 2131034271;
        public static int D2 = 2131034438;
        public static int D3 = 2131034499;
        public static int D4 = 2131034709;
        public static int E = 2131034162;
        public static int E0 = 2131034218;
        public static int E1 = 2131034272;
        public static int E2 = 2131034439;
        public static int E3 = 2131034500;
        public static int E4 = 2131034711;
        public static int F = 2131034163;
        public static int F0 = 2131034219;
        public static int F1 = 2131034273;
        public static int F2 = 2131034440;
        public static int F3 = 2131034501;
        public static int F4 = 2131034743;
        public static int G = 2131034164;
        public static int G0 = 2131034220;
        public static int G1 = 2131034274;
        public static int G2 = 2131034441;
        public static int G3 = 2131034502;
        public static int G4 = 2131034753;
        public static int H = 2131034165;
        public static int H0 = 2131034221;
        public static int H1 = 2131034275;
        public static int H2 = 2131034442;
        public static int H3 = 2131034503;
        public static int H4 = 2131034754;
        public static int I = 2131034166;
        public static int I0 = 2131034222;
        public static int I1 = 2131034276;
        public static int I2 = 2131034443;
        public static int I3 = 2131034504;
        public static int I4 = 2131034755;
        public static int J = 2131034167;
        public static int J0 = 2131034223;
        /**
         * J1 jumps 51 above I1, from 2131034276 to 2131034327, and K1 jumps a further 66 to
         * 2131034393. The rising order still holds across both gaps.
         */
        public static int J1 = 2131034327;
        public static int J2 = 2131034444;
        public static int J3 = 2131034505;
        public static int J4 = 2131034756;
        public static int K = 2131034168;
        public static int K0 = 2131034224;
        public static int K1 = 2131034393;
        public static int K2 = 2131034445;
        public static int K3 = 2131034506;
        public static int K4 = 2131034757;
        public static int L = 2131034169;
        public static int L0 = 2131034225;
        public static int L1 = 2131034394;
        public static int L2 = 2131034446;
        /**
         * L3 skips from 2131034506 at K3 to 2131034551. The 3-suffixed capitals therefore run A3
         * to K3 consecutively and resume at L3 after the gap.
         */
        public static int L3 = 2131034551;
        public static int L4 = 2131034758;
        public static int M = 2131034170;
        public static int M0 = 2131034226;
        public static int M1 = 2131034395;
        public static int M2 = 2131034447;
        public static int M3 = 2131034552;
        public static int M4 = 2131034759;
        public static int N = 2131034171;
        public static int N0 = 2131034227;
        public static int N1 = 2131034396;
        public static int N2 = 2131034448;
        public static int N3 = 2131034553;
        public static int N4 = 2131034760;
        public static int O = 2131034172;
        public static int O0 = 2131034228;
        public static int O1 = 2131034397;
        public static int O2 = 2131034449;
        public static int O3 = 2131034554;
        public static int O4 = 2131034761;
        public static int P = 2131034173;
        public static int P0 = 2131034229;
        public static int P1 = 2131034398;
        public static int P2 = 2131034450;
        public static int P3 = 2131034555;
        public static int P4 = 2131034762;
        public static int Q = 2131034174;
        public static int Q0 = 2131034230;
        public static int Q1 = 2131034399;
        public static int Q2 = 2131034451;
        public static int Q3 = 2131034556;
        public static int Q4 = 2131034763;
        public static int R = 2131034175;
        /**
         * R0 is 2131034232, two above Q0 at 2131034230, so 2131034231 is not held by any field
         * here.
         */
        public static int R0 = 2131034232;
        public static int R1 = 2131034400;
        public static int R2 = 2131034452;
        public static int R3 = 2131034557;
        public static int R4 = 2131034764;
        public static int S = 2131034176;
        public static int S0 = 2131034233;
        public static int S1 = 2131034401;
        public static int S2 = 2131034453;
        public static int S3 = 2131034558;
        public static int S4 = 2131034765;
        public static int T = 2131034177;
        public static int T0 = 2131034234;
        public static int T1 = 2131034402;
        public static int T2 = 2131034454;
        public static int T3 = 2131034559;
        public static int T4 = 2131034766;
        public static int U = 2131034178;
        public static int U0 = 2131034235;
        public static int U1 = 2131034403;
        public static int U2 = 2131034455;
        public static int U3 = 2131034560;
        public static int U4 = 2131034767;
        public static int V = 2131034179;
        public static int V0 = 2131034236;
        public static int V1 = 2131034404;
        public static int V2 = 2131034456;
        public static int V3 = 2131034561;
        public static int V4 = 2131034768;
        public static int W = 2131034180;
        public static int W0 = 2131034237;
        public static int W1 = 2131034405;
        public static int W2 = 2131034457;
        public static int W3 = 2131034562;
        public static int W4 = 2131034769;
        public static int X = 2131034181;
        public static int X0 = 2131034238;
        public static int X1 = 2131034406;
        public static int X2 = 2131034458;
        public static int X3 = 2131034563;
        public static int X4 = 2131034770;
        public static int Y = 2131034182;
        public static int Y0 = 2131034240;
        public static int Y1 = 2131034407;
        public static int Y2 = 2131034459;
        public static int Y3 = 2131034564;
        public static int Y4 = 2131034771;
        public static int Z = 2131034183;
        public static int Z0 = 2131034241;
        public static int Z1 = 2131034408;
        public static int Z2 = 2131034460;
        public static int Z3 = 2131034565;
        public static int Z4 = 2131034772;
        /**
         * a holds the lowest colour value, 2131034112, and b jumps to 2131034118. In value order
         * the lower-case single letters come before every capital and digit-suffixed name, even
         * though they are declared after Z4.
         */
        public static int a = 2131034112;
        /**
         * a0 is 2131034184, one above Z at 2131034183, so the lower-case-with-0 block continues
         * straight on from the capital singles.
         */
        public static int a0 = 2131034184;
        public static int a1 = 2131034242;
        public static int a2 = 2131034409;
        public static int a3 = 2131034461;
        public static int a4 = 2131034566;
        /**
         * a5 at 2131034773 follows Z4 at 2131034772. From here the values run up through z5 at
         * 2131034800 and then A5 to C5, from 2131034801 to 2131034803.
         */
        public static int a5 = 2131034773;
        public static int b = 2131034118;
        public static int b0 = 2131034185;
        public static int b1 = 2131034243;
        public static int b2 = 2131034410;
        public static int b3 = 2131034462;
        public static int b4 = 2131034567;
        public static int b5 = 2131034774;
        public static int c = 2131034119;
        public static int c0 = 2131034186;
        public static int c1 = 2131034244;
        public static int c2 = 2131034411;
        public static int c3 = 2131034463;
        public static int c4 = 2131034568;
        public static int c5 = 2131034775;
        public static int d = 2131034127;
        public static int d0 = 2131034187;
        public static int d1 = 2131034245;
        public static int d2 = 2131034412;
        public static int d3 = 2131034464;
        public static int d4 = 2131034569;
        public static int d5 = 2131034776;
        public static int e = 2131034128;
        public static int e0 = 2131034189;
        public static int e1 = 2131034246;
        public static int e2 = 2131034413;
        public static int e3 = 2131034465;
        public static int e4 = 2131034570;
        public static int e5 = 2131034777;
        public static int f = 2131034129;
        public static int f0 = 2131034190;
        public static int f1 = 2131034247;
        public static int f2 = 2131034414;
        public static int f3 = 2131034466;
        public static int f4 = 2131034571;
        public static int f5 = 2131034778;
        public static int g = 2131034138;
        public static int g0 = 2131034191;
        public static int g1 = 2131034248;
        public static int g2 = 2131034415;
        public static int g3 = 2131034467;
        public static int g4 = 2131034572;
        public static int g5 = 2131034779;
        public static int h = 2131034139;
        public static int h0 = 2131034192;
        public static int h1 = 2131034249;
        public static int h2 = 2131034416;
        public static int h3 = 2131034468;
        public static int h4 = 2131034573;
        public static int h5 = 2131034780;
        public static int i = 2131034140;
        public static int i0 = 2131034194;
        public static int i1 = 2131034250;
        public static int i2 = 2131034417;
        public static int i3 = 2131034469;
        public static int i4 = 2131034574;
        public static int i5 = 2131034781;
        public static int j = 2131034141;
        public static int j0 = 2131034195;
        public static int j1 = 2131034251;
        public static int j2 = 2131034418;
        public static int j3 = 2131034470;
        public static int j4 = 2131034575;
        public static int j5 = 2131034782;
        public static int k = 2131034142;
        public static int k0 = 2131034196;
        public static int k1 = 2131034252;
        public static int k2 = 2131034419;
        public static int k3 = 2131034471;
        public static int k4 = 2131034576;
        public static int k5 = 2131034783;
        public static int l = 2131034143;
        public static int l0 = 2131034197;
        public static int l1 = 2131034253;
        public static int l2 = 2131034420;
        /**
         * l3 skips from 2131034471 at k3 to 2131034481. The lower-case-3 block thus breaks after
         * k, the same letter where the capital-3 block breaks.
         */
        public static int l3 = 2131034481;
        public static int l4 = 2131034598;
        public static int l5 = 2131034784;
        public static int m = 2131034144;
        public static int m0 = 2131034199;
        public static int m1 = 2131034254;
        public static int m2 = 2131034421;
        public static int m3 = 2131034482;
        public static int m4 = 2131034599;
        public static int m5 = 2131034785;
        public static int n = 2131034145;
        public static int n0 = 2131034200;
        public static int n1 = 2131034255;
        public static int n2 = 2131034422;
        public static int n3 = 2131034483;
        public static int n4 = 2131034600;
        public static int n5 = 2131034786;
        public static int o = 2131034146;
        public static int o0 = 2131034201;
        public static int o1 = 2131034256;
        public static int o2 = 2131034423;
        public static int o3 = 2131034484;
        public static int o4 = 2131034601;
        public static int o5 = 2131034789;
        public static int p = 2131034147;
        public static int p0 = 2131034202;
        public static int p1 = 2131034257;
        public static int p2 = 2131034424;
        public static int p3 = 2131034485;
        public static int p4 = 2131034603;
        public static int p5 = 2131034790;
        public static int q = 2131034148;
        public static int q0 = 2131034203;
        public static int q1 = 2131034258;
        public static int q2 = 2131034425;
        public static int q3 = 2131034486;
        public static int q4 = 2131034604;
        public static int q5 = 2131034791;
        public static int r = 2131034149;
        public static int r0 = 2131034205;
        public static int r1 = 2131034259;
        public static int r2 = 2131034426;
        public static int r3 = 2131034487;
        /**
         * r4 jumps from 2131034604 at q4 to 2131034671, a gap of 67 that no field here fills.
         */
        public static int r4 = 2131034671;
        public static int r5 = 2131034792;
        public static int s = 2131034150;
        public static int s0 = 2131034206;
        public static int s1 = 2131034260;
        public static int s2 = 2131034427;
        public static int s3 = 2131034488;
        public static int s4 = 2131034672;
        public static int s5 = 2131034793;
        public static int t = 2131034151;
        public static int t0 = 2131034207;
        public static int t1 = 2131034261;
        public static int t2 = 2131034428;
        public static int t3 = 2131034489;
        public static int t4 = 2131034673;
        public static int t5 = 2131034794;
        public static int u = 2131034152;
        public static int u0 = 2131034208;
        public static int u1 = 2131034262;
        public static int u2 = 2131034429;
        public static int u3 = 2131034490;
        public static int u4 = 2131034674;
        public static int u5 = 2131034795;
        public static int v = 2131034153;
        public static int v0 = 2131034209;
        public static int v1 = 2131034263;
        public static int v2 = 2131034430;
        public static int v3 = 2131034491;
        public static int v4 = 2131034675;
        public static int v5 = 2131034796;
        public static int w = 2131034154;
        public static int w0 = 2131034210;
        public static int w1 = 2131034264;
        public static int w2 = 2131034431;
        public static int w3 = 2131034492;
        public static int w4 = 2131034676;
        public static int w5 = 2131034797;
        public static int x = 2131034155;
        public static int x0 = 2131034211;
        public static int x1 = 2131034265;
        public static int x2 = 2131034432;
        public static int x3 = 2131034493;
        public static int x4 = 2131034677;
        public static int x5 = 2131034798;
        public static int y = 2131034156;
        public static int y0 = 2131034212;
        public static int y1 = 2131034266;
        public static int y2 = 2131034433;
        public static int y3 = 2131034494;
        public static int y4 = 2131034678;
        public static int y5 = 2131034799;
        public static int z = 2131034157;
        public static int z0 = 2131034213;
        public static int z1 = 2131034267;
        public static int z2 = 2131034434;
        public static int z3 = 2131034495;
        public static int z4 = 2131034679;
        /**
         * z5, at 2131034800, is the last lower-case name in value order. Only A5, B5 and C5, which
         * are declared near the top of this holder, sit above it.
         */
        public static int z5 = 2131034800;
    }

    /**
     * Dimension ids a to y, rising from 2131099648 to 2131100258. The first six are consecutive,
     * from 2131099648 to 2131099653, then g jumps to 2131099735. q at 2131100003 and r at
     * 2131100236 mark the other wide jumps.
     */
    public static final class Dimen {
        public static int a = 2131099648;
        public static int b = 2131099649;
        public static int c = 2131099650;
        public static int d = 2131099651;
        public static int e = 2131099652;
        public static int f = 2131099653;
        public static int g = 2131099735;
        public static int h = 2131099736;
        public static int i = 2131099752;
        public static int j = 2131099753;
        public static int k = 2131099754;
        public static int l = 2131099805;
        public static int m = 2131099806;
        public static int n = 2131099807;
        public static int o = 2131099818;
        public static int p = 2131099819;
        /**
         * q jumps 184 above p, from 2131099819 to 2131100003.
         */
        public static int q = 2131100003;
        public static int r = 2131100236;
        /**
         * s to y are the final seven consecutive values, from 2131100252 to 2131100258.
         */
        public static int s = 2131100252;
        public static int t = 2131100253;
        public static int u = 2131100254;
        public static int v = 2131100255;
        public static int w = 2131100256;
        public static int x = 2131100257;
        public static int y = 2131100258;
    }

    /**
     * Drawable ids from 2131165277 at a to 2131165549 at k2. They use the same rising blocks as
     * Colour: a to z, A to Z, a0 to z0, A0 to Z0, a1 to z1, A1 to Z1, then a2 to k2, where the
     * list ends.
     */
    public static final class Drawable {
        /**
         * A, at 2131165316, sits one above z at 2131165315, and B is the next value. C then skips
         * to 2131165337.
         */
        public static int A = 2131165316;
        public static int A0 = 2131165405;
        public static int A1 = 2131165510;
        public static int B = 2131165317;
        public static int B0 = 2131165406;
        public static int B1 = 2131165511;
        public static int C = 2131165337;
        public static int C0 = 2131165407;
        public static int C1 = 2131165512;
        public static int D = 2131165338;
        public static int D0 = 2131165408;
        public static int D1 = 2131165513;
        public static int E = 2131165339;
        public static int E0 = 2131165409;
        public static int E1 = 2131165514;
        public static int F = 2131165340;
        public static int F0 = 2131165410;
        public static int F1 = 2131165515;
        public static int G = 2131165341;
        public static int G0 = 2131165411;
        public static int G1 = 2131165516;
        public static int H = 2131165342;
        public static int H0 = 2131165412;
        public static int H1 = 2131165517;
        public static int I = 2131165343;
        public static int I0 = 2131165413;
        public static int I1 = 2131165518;
        public static int J = 2131165344;
        public static int J0 = 2131165414;
        public static int J1 = 2131165519;
        public static int K = 2131165345;
        public static int K0 = 2131165415;
        public static int K1 = 2131165520;
        public static int L = 2131165351;
        public static int L0 = 2131165416;
        public static int L1 = 2131165521;
        public static int M = 2131165352;
        public static int M0 = 2131165417;
        public static int M1 = 2131165522;
        public static int N = 2131165353;
        public static int N0 = 2131165418;
        public static int N1 = 2131165523;
        public static int O = 2131165354;
        public static int O0 = 2131165419;
        public static int O1 = 2131165524;
        public static int P = 2131165355;
        public static int P0 = 2131165420;
        public static int P1 = 2131165525;
        public static int Q = 2131165356;
        public static int Q0 = 2131165421;
        public static int Q1 = 2131165526;
        public static int R = 2131165357;
        public static int R0 = 2131165422;
        public static int R1 = 2131165527;
        public static int S = 2131165358;
        public static int S0 = 2131165423;
        public static int S1 = 2131165528;
        public static int T = 2131165359;
        public static int T0 = 2131165424;
        public static int T1 = 2131165529;
        public static int U = 2131165360;
        public static int U0 = 2131165425;
        public static int U1 = 2131165530;
        public static int V = 2131165361;
        public static int V0 = 2131165426;
        public static int V1 = 2131165531;
        public static int W = 2131165362;
        public static int W0 = 2131165427;
        public static int W1 = 2131165532;
        public static int X = 2131165363;
        public static int X0 = 2131165428;
        public static int X1 = 2131165534;
        public static int Y = 2131165364;
        /**
         * Y0 jumps from 2131165428 at X0 to 2131165447. Z0 and a1 follow consecutively at
         * 2131165448 and 2131165449.
         */
        public static int Y0 = 2131165447;
        public static int Y1 = 2131165537;
        public static int Z = 2131165365;
        public static int Z0 = 2131165448;
        public static int Z1 = 2131165538;
        /**
         * a is the lowest drawable id, 2131165277, and b is three higher at 2131165280.
         */
        public static int a = 2131165277;
        public static int a0 = 2131165368;
        public static int a1 = 2131165449;
        /**
         * a2, at 2131165539, follows Z1 at 2131165538 and opens the last drawable block.
         */
        public static int a2 = 2131165539;
        public static int b = 2131165280;
        public static int b0 = 2131165369;
        public static int b1 = 2131165450;
        public static int b2 = 2131165540;
        public static int c = 2131165281;
        public static int c0 = 2131165370;
        public static int c1 = 2131165451;
        public static int c2 = 2131165541;
        public static int d = 2131165282;
        public static int d0 = 2131165371;
        public static int d1 = 2131165452;
        public static int d2 = 2131165542;
        public static int e = 2131165283;
        public static int e0 = 2131165372;
        public static int e1 = 2131165453;
        public static int e2 = 2131165543;
        public static int f = 2131165284;
        public static int f0 = 2131165373;
        public static int f1 = 2131165476;
        public static int f2 = 2131165544;
        public static int g = 2131165287;
        public static int g0 = 2131165374;
        public static int g1 = 2131165477;
        public static int g2 = 2131165545;
        public static int h = 2131165288;
        public static int h0 = 2131165375;
        public static int h1 = 2131165478;
        public static int h2 = 2131165546;
        public static int i = 2131165289;
        public static int i0 = 2131165376;
        public static int i1 = 2131165480;
        public static int i2 = 2131165547;
        public static int j = 2131165291;
        public static int j0 = 2131165377;
        public static int j1 = 2131165481;
        public static int j2 = 2131165548;
        public static int k = 2131165292;
        public static int k0 = 2131165378;
        public static int k1 = 2131165482;
        /**
         * k2, at 2131165549, is the highest drawable id and closes the a2 block. No names from l2
         * on are declared.
         */
        public static int k2 = 2131165549;
        public static int l = 2131165293;
        public static int l0 = 2131165379;
        public static int l1 = 2131165495;
        public static int m = 2131165294;
        public static int m0 = 2131165380;
        public static int m1 = 2131165496;
        public static int n = 2131165295;
        public static int n0 = 2131165382;
        public static int n1 = 2131165497;
        public static int o = 2131165296;
        public static int o0 = 2131165383;
        public static int o1 = 2131165498;
        public static int p = 2131165297;
        public static int p0 = 2131165384;
        public static int p1 = 2131165499;
        public static int q = 2131165298;
        public static int q0 = 2131165386;
        public static int q1 = 2131165500;
        public static int r = 2131165299;
        public static int r0 = 2131165390;
        public static int r1 = 2131165501;
        public static int s = 2131165308;
        public static int s0 = 2131165391;
        public static int s1 = 2131165502;
        public static int t = 2131165309;
        public static int t0 = 2131165392;
        public static int t1 = 2131165503;
        public static int u = 2131165310;
        public static int u0 = 2131165398;
        public static int u1 = 2131165504;
        public static int v = 2131165311;
        public static int v0 = 2131165399;
        public static int v1 = 2131165505;
        public static int w = 2131165312;
        public static int w0 = 2131165400;
        public static int w1 = 2131165506;
        public static int x = 2131165313;
        public static int x0 = 2131165401;
        public static int x1 = 2131165507;
        public static int y = 2131165314;
        public static int y0 = 2131165402;
        public static int y1 = 2131165508;
        public static int z = 2131165315;
        public static int z0 = 2131165403;
        public static int z1 = 2131165509;
    }

    /**
     * Font ids a to h are eight consecutive values, from 2131230720 to 2131230727, so each one is
     * its predecessor plus 1.
     */
    public static final class Font {
        public static int a = 2131230720;
        public static int b = 2131230721;
        public static int c = 2131230722;
        public static int d = 2131230723;
        public static int e = 2131230724;
        public static int f = 2131230725;
        public static int g = 2131230726;
        public static int h = 2131230727;
    }

    /**
     * Ids from 2131296259 at a to 2131296821 at H0. The blocks rise a to z, A to Z, a0 to z0, then
     * A0 to H0, and there are no 1-suffixed names.
     */
    public static final class Id {
        public static int A = 2131296430;
        public static int A0 = 2131296809;
        public static int B = 2131296450;
        public static int B0 = 2131296810;
        public static int C = 2131296451;
        public static int C0 = 2131296811;
        public static int D = 2131296452;
        public static int D0 = 2131296816;
        public static int E = 2131296453;
        public static int E0 = 2131296817;
        public static int F = 2131296482;
        public static int F0 = 2131296818;
        public static int G = 2131296495;
        public static int G0 = 2131296819;
        public static int H = 2131296496;
        /**
         * H0, at 2131296821, is the highest value in this holder. G0 is 2131296819, so 2131296820
         * is held by no field here.
         */
        public static int H0 = 2131296821;
        public static int I = 2131296513;
        public static int J = 2131296521;
        public static int K = 2131296522;
        public static int L = 2131296523;
        public static int M = 2131296524;
        public static int N = 2131296525;
        public static int O = 2131296526;
        public static int P = 2131296527;
        public static int Q = 2131296528;
        public static int R = 2131296529;
        public static int S = 2131296530;
        public static int T = 2131296532;
        public static int U = 2131296541;
        public static int V = 2131296548;
        public static int W = 2131296551;
        public static int X = 2131296553;
        public static int Y = 2131296556;
        public static int Z = 2131296557;
        /**
         * a is the lowest value here, 2131296259, and b is twelve higher at 2131296271. c to o are
         * then thirteen consecutive values from 2131296329 to 2131296341.
         */
        public static int a = 2131296259;
        /**
         * a0 jumps 60 above Z, from 2131296557 to 2131296617.
         */
        public static int a0 = 2131296617;
        public static int b = 2131296271;
        public static int b0 = 2131296618;
        public static int c = 2131296329;
        public static int c0 = 2131296619;
        public static int d = 2131296330;
        public static int d0 = 2131296620;
        public static int e = 2131296331;
        public static int e0 = 2131296621;
        public static int f = 2131296332;
        public static int f0 = 2131296634;
        public static int g = 2131296333;
        public static int g0 = 2131296644;
        public static int h = 2131296334;
        public static int h0 = 2131296645;
        public static int i = 2131296335;
        public static int i0 = 2131296646;
        public static int j = 2131296336;
        public static int j0 = 2131296647;
        public static int k = 2131296337;
        public static int k0 = 2131296670;
        public static int l = 2131296338;
        public static int l0 = 2131296672;
        public static int m = 2131296339;
        public static int m0 = 2131296676;
        public static int n = 2131296340;
        public static int n0 = 2131296679;
        public static int o = 2131296341;
        public static int o0 = 2131296680;
        public static int p = 2131296352;
        public static int p0 = 2131296681;
        public static int q = 2131296355;
        public static int q0 = 2131296682;
        public static int r = 2131296356;
        public static int r0 = 2131296683;
        public static int s = 2131296357;
        public static int s0 = 2131296684;
        public static int t = 2131296358;
        public static int t0 = 2131296702;
        public static int u = 2131296367;
        public static int u0 = 2131296716;
        public static int v = 2131296368;
        public static int v0 = 2131296718;
        public static int w = 2131296390;
        public static int w0 = 2131296726;
        public static int x = 2131296412;
        public static int x0 = 2131296727;
        public static int y = 2131296413;
        public static int y0 = 2131296739;
        public static int z = 2131296423;
        public static int z0 = 2131296797;
    }

    /**
     * Layout ids a to l, from 2131492892 to 2131492989. a to f are six consecutive values, g skips
     * one to 2131492899, and the rest spread out with gaps.
     */
    public static final class Layout {
        public static int a = 2131492892;
        public static int b = 2131492893;
        public static int c = 2131492894;
        public static int d = 2131492895;
        public static int e = 2131492896;
        public static int f = 2131492897;
        public static int g = 2131492899;
        public static int h = 2131492918;
        public static int i = 2131492967;
        public static int j = 2131492968;
        public static int k = 2131492985;
        public static int l = 2131492989;
    }

    /**
     * A single mipmap id, 2131623936.
     */
    public static final class Mipmap {
        public static int a = 2131623936;
    }

    /**
     * Three consecutive navigation ids, from 2131689472 to 2131689474.
     */
    public static final class Navigation {
        public static int a = 2131689472;
        public static int b = 2131689473;
        public static int c = 2131689474;
    }

    /**
     * Two consecutive raw ids, 2131820545 and 2131820546.
     */
    public static final class Raw {
        public static int a = 2131820545;
        public static int b = 2131820546;
    }

    /**
     * String ids from 2131886080 at a to 2131886378 at n1, in rising blocks a to z, A to Z, a0 to
     * z0, A0 to Z0 and a1 to n1. Because this holder is named Strings, the simple name String
     * still means java.lang.String inside AppResources.
     */
    public static final class Strings {
        /**
         * A is 2131886159, one above z at 2131886158, so the capitals continue straight on from
         * the lower-case singles.
         */
        public static int A = 2131886159;
        public static int A0 = 2131886329;
        public static int B = 2131886161;
        public static int B0 = 2131886330;
        public static int C = 2131886162;
        public static int C0 = 2131886331;
        public static int D = 2131886170;
        public static int D0 = 2131886332;
        public static int E = 2131886171;
        public static int E0 = 2131886333;
        public static int F = 2131886172;
        public static int F0 = 2131886341;
        public static int G = 2131886173;
        public static int G0 = 2131886343;
        public static int H = 2131886174;
        public static int H0 = 2131886344;
        public static int I = 2131886175;
        public static int I0 = 2131886345;
        public static int J = 2131886176;
        public static int J0 = 2131886346;
        public static int K = 2131886177;
        public static int K0 = 2131886347;
        public static int L = 2131886185;
        public static int L0 = 2131886348;
        public static int M = 2131886187;
        public static int M0 = 2131886349;
        public static int N = 2131886188;
        public static int N0 = 2131886350;
        public static int O = 2131886189;
        public static int O0 = 2131886351;
        public static int P = 2131886190;
        public static int P0 = 2131886353;
        public static int Q = 2131886191;
        public static int Q0 = 2131886354;
        public static int R = 2131886192;
        public static int R0 = 2131886355;
        public static int S = 2131886194;
        public static int S0 = 2131886356;
        public static int T = 2131886196;
        public static int T0 = 2131886357;
        public static int U = 2131886197;
        public static int U0 = 2131886358;
        public static int V = 2131886198;
        public static int V0 = 2131886359;
        public static int W = 2131886199;
        public static int W0 = 2131886360;
        public static int X = 2131886201;
        public static int X0 = 2131886361;
        public static int Y = 2131886202;
        public static int Y0 = 2131886362;
        public static int Z = 2131886207;
        public static int Z0 = 2131886363;
        /**
         * a to g are seven consecutive values from 2131886080 to 2131886086, and h then jumps to
         * 2131886114.
         */
        public static int a = 2131886080;
        public static int a0 = 2131886208;
        /**
         * a1, at 2131886364, follows Z0 at 2131886363 and opens the last block, which stops at n1.
         * m1 skips to 2131886377, so no field here holds 2131886376.
         */
        public static int a1 = 2131886364;
        public static int b = 2131886081;
        public static int b0 = 2131886209;
        public static int b1 = 2131886365;
        public static int c = 2131886082;
        public static int c0 = 2131886210;
        public static int c1 = 2131886366;
        public static int d = 2131886083;
        public static int d0 = 2131886243;
        public static int d1 = 2131886367;
        public static int e = 2131886084;
        public static int e0 = 2131886292;
        public static int e1 = 2131886368;
        public static int f = 2131886085;
        public static int f0 = 2131886293;
        public static int f1 = 2131886369;
        public static int g = 2131886086;
        public static int g0 = 2131886294;
        public static int g1 = 2131886370;
        public static int h = 2131886114;
        public static int h0 = 2131886295;
        public static int h1 = 2131886371;
        public static int i = 2131886115;
        public static int i0 = 2131886296;
        public static int i1 = 2131886372;
        public static int j = 2131886116;
        public static int j0 = 2131886297;
        public static int j1 = 2131886373;
        public static int k = 2131886117;
        public static int k0 = 2131886298;
        public static int k1 = 2131886374;
        public static int l = 2131886118;
        public static int l0 = 2131886299;
        public static int l1 = 2131886375;
        public static int m = 2131886119;
        public static int m0 = 2131886300;
        public static int m1 = 2131886377;
        public static int n = 2131886121;
        public static int n0 = 2131886301;
        /**
         * n1, at 2131886378, is the highest string id.
         */
        public static int n1 = 2131886378;
        public static int o = 2131886122;
        public static int o0 = 2131886302;
        public static int p = 2131886124;
        public static int p0 = 2131886306;
        public static int q = 2131886125;
        public static int q0 = 2131886314;
        public static int r = 2131886126;
        public static int r0 = 2131886315;
        public static int s = 2131886129;
        public static int s0 = 2131886316;
        public static int t = 2131886130;
        public static int t0 = 2131886317;
        public static int u = 2131886131;
        public static int u0 = 2131886318;
        public static int v = 2131886136;
        public static int v0 = 2131886324;
        public static int w = 2131886137;
        public static int w0 = 2131886325;
        public static int x = 2131886156;
        public static int x0 = 2131886326;
        public static int y = 2131886157;
        public static int y0 = 2131886327;
        public static int z = 2131886158;
        public static int z0 = 2131886328;
    }

    /**
     * Style ids a to p. a to f are six consecutive values from 2131951623 to 2131951628, and after
     * that the values spread out to 2131952675 at p.
     */
    public static final class Style {
        public static int a = 2131951623;
        public static int b = 2131951624;
        public static int c = 2131951625;
        public static int d = 2131951626;
        public static int e = 2131951627;
        public static int f = 2131951628;
        public static int g = 2131951895;
        public static int h = 2131951929;
        public static int i = 2131951930;
        public static int j = 2131951992;
        public static int k = 2131951993;
        /**
         * l jumps from 2131951993 at k to 2131952116, and m follows at 2131952117.
         */
        public static int l = 2131952116;
        public static int m = 2131952117;
        /**
         * n jumps from 2131952117 at m to 2131952673. n, o and p then run consecutively to
         * 2131952675, the highest value in the file.
         */
        public static int n = 2131952673;
        public static int o = 2131952674;
        public static int p = 2131952675;
    }

    /**
     * Holds an int array and a separate int. The array's one element is the same 2130904184 as
     * Attr.a, and the int has no initializer.
     */
    public static final class Styleable {
        /**
         * b is the only field in the file without an initializer, so it holds the default value 0.
         * If it is used to index a, 0 is the only valid position while a has one element: a[0]
         * gives 2130904184, and any other value makes a[b] throw ArrayIndexOutOfBoundsException.
         */
        public static int b;
        /**
         * Both the array reference and its element can be overwritten from any class, and a write
         * such as a[0] = x is seen by every later reader. Its element matches Attr.a by value
         * only, so changing either literal leaves the other unchanged.
         */
        public static int[] a = {2130904184};
    }
}
