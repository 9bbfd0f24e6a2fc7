/*
 * Computes the two-dimensional 8×8 forward DCT-II of a block in two separable passes: an 8-point
 * transform along each row, then the same transform down each column of the row results. Each pass
 * uses sum/difference butterflies and the inherited cosine constants, and the 0.5 factor (with C4
 * on the DC term) makes each 1D pass orthonormal.
 */
package com.dravenex.kejibeidou.utils.dct;

/**
 * DCT 正变换
 */

public class FDCT implements DCT {
    /**
     * Requires f to be at least 8×8; only f[0..7][0..7] is read, and the work is done on a copy.
     * For an all-ones block the row pass gives 0.5·C4·8 ≈ 2.83 in column 0 and zeros elsewhere,
     * and the column pass turns that into 8 at g[0][0].
     */
    public static double[][] fDctTransform(double [][] f){
        double[][] g = new double[8][8];
        for(int i=0;i<8;i++){
            for(int j=0;j<8;j++){
                g[i][j] = f[i][j];
            }
        }
        // All sums and differences of a row or column are taken before any output is written, so
        // each pass can overwrite g in place.
        double s07,s16,s25,s34,s0734,s1625,d07,d16,d25,d34,d0734,d1625;
        //沿行方向作DCT
        for(int i=0;i<=7;i++){
            s07=g[i][0]+g[i][7];
            s16=g[i][1]+g[i][6];
            s25=g[i][2]+g[i][5];
            s34=g[i][3]+g[i][4];
            s0734=s07+s34;
            s1625=s16+s25;
            d07=g[i][0]-g[i][7];
            d16=g[i][1]-g[i][6];
            d25=g[i][2]-g[i][5];
            d34=g[i][3]-g[i][4];
            d0734=s07-s34;
            d1625=s16-s25;
            g[i][0]=0.5*C4*(s0734+s1625);          //u=0
            g[i][1]=0.5*(C1*d07+C3*d16+C5*d25+C7*d34); //u=1
            g[i][2]=0.5*(C2*d0734+C6*d1625);           //u=2
            g[i][3]=0.5*(C3*d07-C7*d16-C1*d25-C5*d34); //u=3
            g[i][4]=0.5*C4*(s0734-s1625);              //u=4
            g[i][5]=0.5*(C5*d07-C1*d16+C7*d25+C3*d34); //u=5
            g[i][6]=0.5*(C6*d0734-C2*d1625);           //u=6
            g[i][7]=0.5*(C7*d07-C5*d16+C3*d25-C1*d34); //u=7
        }
        //沿列方向作DCT
        for(int j=0;j<=7;j++){
            s07=g[0][j]+g[7][j];
            s16=g[1][j]+g[6][j];
            s25=g[2][j]+g[5][j];
            s34=g[3][j]+g[4][j];
            s0734=s07+s34;
            s1625=s16+s25;
            d07=g[0][j]-g[7][j];
            d16=g[1][j]-g[6][j];
            d25=g[2][j]-g[5][j];
            d34=g[3][j]-g[4][j];
            d0734=s07-s34;
            d1625=s16-s25;
            g[0][j]=0.5*C4*(s0734+s1625);
            g[1][j]=0.5*(C1*d07+C3*d16+C5*d25+C7*d34);
            g[2][j]=0.5*(C2*d0734+C6*d1625);
            g[3][j]=0.5*(C3*d07-C7*d16-C1*d25-C5*d34);
            g[4][j]=0.5*C4*(s0734-s1625);
            g[5][j]=0.5*(C5*d07-C1*d16+C7*d25+C3*d34);
            g[6][j]=0.5*(C6*d0734-C2*d1625);
            g[7][j]=0.5*(C7*d07-C5*d16+C3*d25-C1*d34);
        }
        return g;
    }
}
